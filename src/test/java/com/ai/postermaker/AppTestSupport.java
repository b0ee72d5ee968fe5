package com.ai.postermaker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** What the tests share: the content stand-in, the permissions a user grants, waiting for replies. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the content stand-in and grants the permissions the app asks the user for. */
    public static void setUp() throws Exception {
        ContentServer.start();
        // One external storage, emptied for each test, with the public folders (DCIM) on it as on a
        // device; it keeps its path, as the FileProvider keeps the roots it first saw.
        File external = new File("target/external-storage").getAbsoluteFile();
        deleteRecursively(external);
        external.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(external.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Timed out waiting for " + what);
    }
}
