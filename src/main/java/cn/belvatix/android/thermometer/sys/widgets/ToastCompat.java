package cn.belvatix.android.thermometer.sys.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Toast for Android 7.1, which throws WindowManager.BadTokenException when a toast's window token has run out before
 * the toast shows (the main thread was busy): such a toast is dropped instead of crashing the app.
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }

    /**
     * The toast adds its window through the context of its view: the view goes into a holder whose context hands out
     * a window manager that drops the exception.
     */
    @Override
    public void setView(View view) {
        FrameLayout holder = new FrameLayout(new SafeContext(view.getContext()));
        holder.addView(view);
        super.setView(holder);
    }

    private static class SafeContext extends ContextWrapper {

        SafeContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            return new SafeContext(getBaseContext().getApplicationContext());
        }

        @Override
        public Object getSystemService(String name) {
            final Object service = super.getSystemService(name);
            if (!WINDOW_SERVICE.equals(name)) {
                return service;
            }
            return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class[]{WindowManager.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                return method.invoke(service, args);
                            } catch (InvocationTargetException e) {
                                if (e.getCause() instanceof WindowManager.BadTokenException) {
                                    Logger.e("ToastCompat: toast dropped, " + e.getCause().getMessage());
                                    return null;
                                }
                                throw e.getCause();
                            }
                        }
                    });
        }
    }
}
