/*
 * Stand-in for EasyPermissions (pub.devrel.easypermissions): checks permissions against the
 * context, and answers requestPermissions from what the host's context already holds. When all
 * are held, the host's PermissionCallbacks.onPermissionsGranted and its @AfterPermissionGranted
 * methods for that request code run; otherwise onPermissionsDenied gets the missing ones and the
 * rationale is shown as a toast. The host may be an activity, a fragment or any object that holds
 * a Context field (such as an adapter). Answers arrive on the main thread after the call returns.
 */
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {
    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms)
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static void requestPermissions(final Object host, final String rationale, final int requestCode, final String... perms) {
        final Context context = contextOf(host);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> denied = new ArrayList<>();
            for (String perm : perms)
                if (context == null || ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) denied.add(perm);
            if (denied.isEmpty()) {
                if (host instanceof PermissionCallbacks)
                    ((PermissionCallbacks) host).onPermissionsGranted(requestCode, Arrays.asList(perms));
                runAnnotated(host, requestCode);
            } else {
                if (host instanceof PermissionCallbacks)
                    ((PermissionCallbacks) host).onPermissionsDenied(requestCode, denied);
                if (context != null && rationale != null) Toast.makeText(context, rationale, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static Context contextOf(Object host) {
        if (host instanceof Context) return (Context) host;
        if (host instanceof Fragment) return ((Fragment) host).getContext();
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Context.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(host);
                    if (value != null) return (Context) value;
                } catch (IllegalAccessException ignored) {
                    // not readable: look at the next field
                }
            }
        }
        return null;
    }

    private static void runAnnotated(Object host, int requestCode) {
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted after = method.getAnnotation(AfterPermissionGranted.class);
                if (after == null || after.value() != requestCode || method.getParameterTypes().length != 0) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot run " + method, e);
                }
            }
        }
    }

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}
