/*
 * Checks the app manifest of package melderen.mi: the app itself defines the C2D_MESSAGE
 * permission from its generated Manifest class and also requests it.
 */
package melderen.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void appDeclaresAndRequestsThePushPermission() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        assertEquals("melderen.mi", app.getPackageName());
        // PermissionInfo.packageName is the declaring package, so this fails if any other package
        // defines the permission.
        assertEquals("melderen.mi", pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
        // Without GET_PERMISSIONS, requestedPermissions stays null and Arrays.asList below would
        // throw.
        String[] requested = pm.getPackageInfo("melderen.mi", PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
    }
}
