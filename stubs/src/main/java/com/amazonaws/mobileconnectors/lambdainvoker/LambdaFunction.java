/*
 * Stand-in for the Lambda invoker's LambdaFunction annotation (aws-android-sdk-lambda, which no
 * registry here serves). Own code: it marks an interface method that LambdaInvokerFactory turns
 * into a call of the named function (the method's own name when functionName is empty).
 */
package com.amazonaws.mobileconnectors.lambdainvoker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LambdaFunction {

    /**
     * Only functionName is declared; the SDK's annotation also has invocationType and logType.
     */
    String functionName() default "";
}
