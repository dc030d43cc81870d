/*
 * Callback that receives an int result code and an untyped result object.
 */
package unnamed;

public interface ResultListener {
	void onResult(int resultCode, Object object);
}
