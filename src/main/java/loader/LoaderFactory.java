/*
 * Declares one method that builds a Loader from a key, a model class, a Fetcher and a Transcoder.
 */
package loader;

public interface LoaderFactory {
	Loader build(String key, Class model, Fetcher fetcher, Transcoder transcoder);
}
