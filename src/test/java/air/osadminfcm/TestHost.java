package air.osadminfcm;

import android.app.Activity;
import android.graphics.Bitmap;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.dravevel.toast.Conversions;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Plays the AIR app in tests: an activity, a context of the extension, and the status events received. */
public class TestHost {

	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final List<String> events = new ArrayList<String>();
	public final FREContext context;

	public TestHost(FREExtension extension) {
		context = extension.createContext("");
		context.setActivity(activity);
		context.setStatusEventListener((code, level) -> events.add(code + " " + level));
	}

	/** Calls the function by its key with Strings, ints, doubles, booleans and Bitmaps as AIR values. */
	public FREObject call(String key, Object... args) throws Exception {
		FREObject[] values = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			values[i] = arg instanceof Integer ? FREObject.newObject((Integer) arg)
					: arg instanceof Double ? FREObject.newObject((Double) arg)
					: arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
					: arg instanceof Bitmap ? Conversions.javaToAs3Bitmap((Bitmap) arg)
					: FREObject.newObject((String) arg);
		}
		return context.getFunctions().get(key).call(context, values);
	}
}
