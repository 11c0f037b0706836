package app.transcode;

/**
 * <h2>{@link TranscodeRequestBuilder}.</h2>
 *
 * <p>A concrete {@link TranscodeOptions} that uses itself as the self type.
 *
 * @param <TranscodeType> The output type of the transcoder.
 */
public final class TranscodeRequestBuilder<TranscodeType>
    extends TranscodeOptions<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {

}
