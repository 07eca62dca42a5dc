package transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry class allowing users to find the appropriate
 * {@link transcode.ResourceTranscoder} for a given pair of resource classes
 * (the type of decoder the data will be decoded into and the type the resource will be transcoded
 * into)
 */
public class TranscoderRegistry {
    /**
     * Entries are kept in registration order and only touched in synchronized methods, since
     * ArrayList itself is not thread-safe.
     */
    private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    /**
     * Find a particular {@link transcode.ResourceTranscoder} for a pair
     * of classes.
     *
     * @param decodedClass the subclass of {@link Object} decoded data will be decoded into
     * @param transcodedClass the subclass of {@link Object} decoded data will be transcoded into
     * @param <Decoded> the type of {@link Object} that decoded resources will be decoded into
     * @param <Transcoded> the type of {@link Object} that decoded data will be transcoded into
     * @return a {@link transcode.ResourceTranscoder} (never null)
     */
    @SuppressWarnings("unchecked")
    public synchronized <Decoded, Transcoded> ResourceTranscoder<Decoded, Transcoded> getTranscoder(
            Class<Decoded> decodedClass, Class<Transcoded> transcodedClass) {
        // the decoded class already is of the transcoded type, so nothing has to be converted
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            // No entry is consulted in this case, not even one registered for this exact pair.
            return (ResourceTranscoder<Decoded, Transcoded>) UnitTranscoder.get();
        }
        // The first matching entry wins, so more specific transcoders must be registered before
        // broader ones.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Decoded, Transcoded>) entry.transcoder;
            }
        }

        // Never returns null; a pair with no match throws instead.
        throw new IllegalArgumentException("No transcoder registered to transcode from "
                + decodedClass + " to " + transcodedClass);
    }

    /**
     * Gets all the possible transcoder classes starting and ending with the given classes.
     *
     * @param decodedClass the subclass of {@link Object} decoded data will be decoded into
     * @param transcodedClass the subclass of {@link Object} decoded data will be transcoded into
     * @param <Decoded> the type of {@link Object} that decoded resources will be decoded into
     * @param <Transcoded> the type of {@link Object} that decoded data will be transcoded into
     * @return the classes the matching transcoders transcode into (never null)
     */
    @SuppressWarnings("unchecked")
    public synchronized <Decoded, Transcoded> List<Class<Transcoded>> getTranscodeTypes(
            Class<Decoded> decodedClass, Class<Transcoded> transcodedClass) {
        List<Class<Transcoded>> result = new ArrayList<>();
        // the decoded class already is of the transcoded type, so nothing has to be converted
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            result.add(transcodedClass);
            return result;
        }

        // Unlike getTranscoder, every match is collected, and no match gives an empty list rather
        // than an exception.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(decodedClass, transcodedClass)) {
                // Two transcoders into the same class give one result entry.
                if (!result.contains((Class<Transcoded>) entry.transcodeClass)) {
                    result.add((Class<Transcoded>) entry.transcodeClass);
                }
            }
        }
        return result;
    }


    /**
     * Register the given {@link transcode.ResourceTranscoder} to handle converting resources of the given
     * classes.
     *
     * @param decodedClass the class that decoded data will be decoded into
     * @param transcodedClass the class that decoded data will be transcoded into
     * @param transcoder the {@link transcode.ResourceTranscoder} to handle converting resources of the given
     *                   classes.
     * @param <Decoded> the type of {@link Object} that decoded resources will be decoded into
     * @param <Transcoded> the type of {@link Object} that decoded data will be transcoded into
     */
    public synchronized <Decoded, Transcoded> void register(Class<Decoded> decodedClass,
                                                            Class<Transcoded> transcodedClass,
                                                            ResourceTranscoder<Decoded, Transcoded> transcoder) {
        // Duplicates are not rejected; an earlier entry for the same pair shadows this one in
        // getTranscoder.
        entries.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
    }

    /**
     * Immutable record of one registration.
     */
    private static final class TranscoderEntry<Decoded, Transcoded> {
        final Class<Decoded> dataClass;
        final Class<Transcoded> transcodeClass;
        final ResourceTranscoder<Decoded, Transcoded> transcoder;

        TranscoderEntry(Class<Decoded> dataClass,
                        Class<Transcoded> transcodeClass,
                        ResourceTranscoder<Decoded, Transcoded> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the requested decoded class is this entry's class or a subclass of it, and
         * this entry's output is the requested class or a subclass. For example, an entry from
         * Drawable to byte[] handles a request from BitmapDrawable to Object.
         */
        public boolean handles(Class<?> dataClass, Class<?> transcodeClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
