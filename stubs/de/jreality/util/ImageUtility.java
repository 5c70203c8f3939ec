// Stand-in for the scene-graph library's image helper. The renderer is not rebuilt: a screenshot
// is a blank image.
package de.jreality.util;

import de.jreality.scene.Viewer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class ImageUtility {

  /**
   * Ignores the viewer and always gives a 640 by 480 image, where the library captures the
   * viewer's picture.
   */
  public static BufferedImage captureScreenshot(Viewer viewer) {
    return new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
  }

  /**
   * writes the image in the format of the file's suffix
   */
  public static void writeBufferedImage(File file, BufferedImage img) {
    String suffix = file.getName().substring(file.getName().lastIndexOf('.') + 1);
    try {
      if (!ImageIO.write(img, suffix, file)) throw new IOException("no writer for " + suffix);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
