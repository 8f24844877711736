/*
 * Callback interface whose single method receives an AdConfig4 result.
 */
package unnamed;

public interface ResultListener {
	void onResult(AdConfig4 result);
}
