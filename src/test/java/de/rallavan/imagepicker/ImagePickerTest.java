package de.rallavan.imagepicker;

import static de.rallavan.PickerTestSupport.onEdt;
import static de.rallavan.PickerTestSupport.parts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.Test;

public
class ImagePickerTest
{
  @Test
  public
  void okKeepsAndCancelRestoresTheImage() throws Throwable
  {
    onEdt( () -> {
      final Image given = new BufferedImage( 4, 4, BufferedImage.TYPE_INT_RGB );
      final ImagePicker cancelled = new ImagePicker( given );
      parts( cancelled, JButton.class ).get( 2 ).doClick();
      assertSame( given, cancelled.getImage() );
      assertFalse( cancelled.isVisible() );

      final ImagePicker taken = new ImagePicker( given );
      parts( taken, JButton.class ).get( 1 ).doClick();
      assertSame( given, taken.getImage() );
      assertFalse( taken.isVisible() );

      final ImagePicker empty = new ImagePicker();
      parts( empty, JButton.class ).get( 1 ).doClick();
      assertNull( empty.getImage() );
      assertNull( new ImagePicker( null ).getImage() );
    });
  }
}
