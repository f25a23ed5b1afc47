/*
 * Stand-in for the Open Source Physics resource loader, which no registry serves: it finds images on
 * its search paths.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>(List.of(""));

  public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The image of that name under a search path: on the class path, in a file or at a URL; or null. */
  public static ImageIcon getIcon(String name) {
    for (String path : searchPaths) {
      String full = path + name;
      URL url = ResourceLoader.class.getClassLoader().getResource(full.replaceFirst("^/+", ""));
      try {
        if (url == null && new File(full).isFile()) url = new File(full).toURI().toURL();
        if (url == null && full.contains(":/")) {
          URL remote = new URL(full);
          try (InputStream in = remote.openStream()) { url = remote; }
        }
      } catch (Exception exc) { continue; }
      if (url != null) return new ImageIcon(url, name);
    }
    System.err.println("Image not found: " + name);
    return null;
  }
}
