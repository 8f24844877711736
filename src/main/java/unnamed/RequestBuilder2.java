/*
 * Binds ChainableOptions' self type to RequestBuilder2 and adds no members of its own.
 */
package unnamed;

public final class RequestBuilder2<TranscodeType>
        extends ChainableOptions<RequestBuilder2<TranscodeType>, TranscodeType>
{
}
