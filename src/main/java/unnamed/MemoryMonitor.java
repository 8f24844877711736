/*
 * Collects memory statistics for the current process and hides the soft keyboard of an activity,
 * both through reflection. The constructor looks up a system service and a method taking an int
 * array, and stores the process id in a one-element array. queryMemoryInfo later invokes that
 * method with the array and takes the first result, and dumpMemoryInfo joins those figures with
 * Java heap and native heap sizes into one string. Any failure in the constructor leaves
 * memoryInfoMethod null, which makes both queryMemoryInfo and dumpMemoryInfo return null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor
{
	public Method memoryInfoMethod = null;
	public ActivityManager activityManager = null;
	/**
	 * Holds only this process's id, in the array form the reflected method takes as its single
	 * argument.
	 */
	public int[] pids = null;

	public MemoryMonitor(Context context)
	{
		try
		{
			this.activityManager = ((ActivityManager)context.getSystemService(StringDecoder.decode("")));
			this.pids = new int[1];
			this.pids[0] = android.os.Process.myPid();
			this.memoryInfoMethod = Class.forName(StringDecoder.decode("")).getDeclaredMethod(StringDecoder.decode(""), new Class[] { int[].class });
		}
		catch (Exception e) {}
	}

	public static void hideKeyboard(Activity activity)
	{
		if (activity == null) {
			return;
		}
		// Up to four attempts
		int count = 0;
		// The pre-increment makes count run 1 to 4 and stop on 5; continue after a null manager or
		// any exception moves on to the next pass.
		while (++count != 5) {
			try {
				InputMethodManager iMM = (InputMethodManager)activity.getSystemService(StringDecoder.decode(""));
				if (iMM == null) {
					continue;
				}
				Method declaredMethod = InputMethodManager.class.getMethod(StringDecoder.decode(""), new Class[] { IBinder.class });
				if (declaredMethod != null) {
					declaredMethod.invoke(iMM, new Object[] { activity.getWindow().getDecorView().getWindowToken() });
				}
				Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
				if (field == null) {
					continue;
				}
				// setAccessible is needed because getDeclaredField can return a non-public field;
				// the field is then cleared on the manager and the method returns, ending the
				// retries.
				field.setAccessible(true);
				field.set(iMM, null);
				return;
			} catch (Exception ev) {
				ev.printStackTrace();
				continue;
			}
		}
	}

	public String dumpMemoryInfo()
	{
		String result = null;
		Debug.MemoryInfo memoryInfo = queryMemoryInfo();
		if (memoryInfo != null)
		{
			String str = StringDecoder.decode("") + memoryInfo.dalvikPss + StringDecoder.decode("") + memoryInfo.dalvikSharedDirty + StringDecoder.decode("") + memoryInfo.dalvikPrivateDirty + StringDecoder.decode("") + memoryInfo.nativePss + StringDecoder.decode("") + memoryInfo.nativeSharedDirty + StringDecoder.decode("") + memoryInfo.nativePrivateDirty + StringDecoder.decode("") + memoryInfo.otherPss + StringDecoder.decode("") + memoryInfo.otherSharedDirty + StringDecoder.decode("") + memoryInfo.otherPrivateDirty + StringDecoder.decode("");

			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			// Total and used memory are in megabytes while free memory stays in kilobytes; for
			// example 8388608 total and 2097152 free bytes give 8.0, 6.0 and 2048.0.
			float totalMb = totalMemory / 1024.0F / 1024.0F;
			float usedMb = (totalMemory - freeMemory) / 1024.0F / 1024.0F;
			float freeKb = freeMemory / 1024.0F;
			str = str + StringDecoder.decode("") + totalMb + StringDecoder.decode("") + StringDecoder.decode("") + usedMb + StringDecoder.decode("") + StringDecoder.decode("") + freeKb + StringDecoder.decode("");

			// Shifting right by 10 divides by 1024, turning the byte counts into whole kilobytes
			// with the remainder dropped, e.g. 5000 bytes become 4.
			long heapSize = Debug.getNativeHeapSize() >> 10;
			long heapAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
			long heapFree = Debug.getNativeHeapFreeSize() >> 10;
			str = str + StringDecoder.decode("") + heapSize + StringDecoder.decode("") + heapAllocated + StringDecoder.decode("") + heapFree + StringDecoder.decode("");
			result = str;
		}
		return result;
	}

	public final Debug.MemoryInfo queryMemoryInfo()
	{
		Debug.MemoryInfo memoryInfo = null;
		if (this.memoryInfoMethod != null) {
			try {
				// The stored pid array is passed as one argument inside the Object array; any
				// exception, including a failed cast or an empty result array at infos[0], leaves
				// memoryInfo null.
				Object ret = this.memoryInfoMethod.invoke(this.activityManager, new Object[]{this.pids});
				Debug.MemoryInfo[] infos = (Debug.MemoryInfo[])ret;
				memoryInfo = infos[0];
			} catch (Exception e) {}
		}
		return memoryInfo;
	}
}
