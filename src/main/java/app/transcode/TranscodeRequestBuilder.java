package app.transcode;

import com.bumptech.glide.TransitionOptions;

/**
 * <h2>{@link TranscodeRequestBuilder}.</h2>
 *
 * <p>A concrete {@link TransitionOptions} that uses itself as the self type.
 *
 * @param <TranscodeType> The output type of the transcoder.
 */
public final class TranscodeRequestBuilder<TranscodeType>
    extends TransitionOptions<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {

}
