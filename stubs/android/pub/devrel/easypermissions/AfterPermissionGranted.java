/*
 * Stand-in for EasyPermissions (pub.devrel.easypermissions): marks the no-argument method of a
 * host that EasyPermissions runs again once the permissions of request code value are granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
