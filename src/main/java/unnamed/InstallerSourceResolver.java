/*
 * Reports which package installed the running app, returning an empty string when the package
 * manager names no installer. The class also carries static helpers for starting vector paths and
 * joining text with numbers.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.FirebaseCommonRegistrar;

public final class InstallerSourceResolver implements InstallerResolver.Source {
  public static PathBuilder startVerticalRelativePath(float x, float y, float toY, float dx, float dy) {
    PathBuilder builder = new PathBuilder();
    builder.moveTo(x, y);
    builder.verticalLineTo(toY);
    builder.horizontalLineToRelative(dx);
    builder.verticalLineToRelative(dy);
    return builder;
  }

  /**
   * joinWithNumbers("w=", 3, ",h=", 4, ";") yields "w=3,h=4;".
   */
  public static StringBuilder joinWithNumbers(String first, int value, String second, int otherValue, String third) {
    return new StringBuilder(first).append(value).append(second).append(otherValue).append(third);
  }

  public static void addVerticalHorizontalVertical(PathBuilder builder, float dy, float toX, float endDy) {
    builder.verticalLineToRelative(dy);
    builder.horizontalLineTo(toX);
    builder.verticalLineToRelative(endDy);
  }

  @Override
  public String extract(Context context) {
    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());

    // A null installer short-circuits to "", so FirebaseCommonRegistrar.a is only called with a
    // non-null package name.
    return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
  }
}
