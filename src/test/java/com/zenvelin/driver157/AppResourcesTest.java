/*
 * Robolectric tests that start the app from its manifest and check its resources through the
 * shared Application and Resources fields. They cover the label, icon and theme, every generated R
 * id, one layout, one drawable, one raw sound and one integer. Each test stands alone, so no call
 * order is needed.
 */
package com.zenvelin.driver157;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.zenvelin.driver157", app.getPackageName());
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    TypedValue editText = new TypedValue();
    Resources.Theme theme = res.newTheme();
    // Forcing the style onto a fresh theme lets resolveAttribute follow references, so resourceId
    // holds the final drawable.
    theme.applyStyle(info.theme, true);
    theme.resolveAttribute(android.R.attr.editTextBackground, editText, true);
    assertEquals(R.drawable.rn_edit_text_material, editText.resourceId);
  }

  @Test
  public void everyIdOfRNamesTheResourceOfItsTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // getInt(null) works only because R's fields are static ints; any other kind of field
        // would throw here.
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        // The type/name string is the assertion message, so a failure names the offending field.
        assertEquals(name, "com.zenvelin.driver157:" + name, res.getResourceName(id));
        assertEquals(name, id, res.getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName()));
        count++;
      }
    }
    // This pins the total across all R inner classes, so adding or removing any resource fails
    // here until the number is updated.
    assertEquals(387, count);
  }

  @Test
  public void floatingButtonInflatesWithItsBubble() {
    View root = LayoutInflater.from(app).inflate(R.layout.floating_button, null);
    View button = root.findViewById(R.id.bubbleButton);
    assertTrue(button instanceof ImageButton);
    assertNotNull(button.getBackground());
  }

  @Test
  public void imageAssetsAndSoundsLoad() throws Exception {
    assertNotNull(app.getDrawable(R.drawable.src_assets_img_wallet));
    try (InputStream sound = res.openRawResource(R.raw.notification)) {
      // read() returns -1 on an empty stream, so this proves at least one byte; try-with-resources
      // closes it.
      assertTrue(sound.read() >= 0);
    }
  }

  @Test
  public void devServerPortIs8081() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
