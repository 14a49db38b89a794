// Stands in for the LayaAir engine: its script bridge between the page and Java. RunJS hands the
// script to the page-side listener (what the page would evaluate); callJava is the page calling a
// static Java method by name.
package layaair.game.browser;

import android.webkit.ValueCallback;

import java.lang.reflect.InvocationTargetException;

public class ConchJNI {

    private static ValueCallback<String> pageListener;

    public static void setPageListener(ValueCallback<String> listener) {
        pageListener = listener;
    }

    public static void RunJS(String js) {
        ValueCallback<String> listener = pageListener;
        if (listener != null) {
            listener.onReceiveValue(js);
        }
    }

    public static void callJava(String className, String methodName, String arg) {
        try {
            Class.forName(className).getMethod(methodName, String.class).invoke(null, arg);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className + "." + methodName, e);
        }
    }
}
