/*
 * The annotation's functionName, not the Kotlin method name, selects the Lambda function the
 * invoker proxy calls.
 */
package co.belrovo.android.domain

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction

/**
 * The attachment-upload Lambda, built by LambdaInvokerFactory. The call blocks, so it must run off
 * the main thread.
 */
interface LambdaInterface {
    @LambdaFunction(functionName = "uploadAttachment")
    fun uploadAttachment(request: RequestUploadAttach): ResponseUploadAttach
}
