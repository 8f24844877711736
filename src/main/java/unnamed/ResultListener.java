package unnamed;

public interface ResultListener {
	void onResult(AdResult result);
}
