/*
 * A fixed-size panel for choosing an image. Load opens a file chooser and reads the selected file
 * with ImageIO into the current image, and Ok then hides the panel, keeping that image. Cancel
 * restores the image given at construction and hides the panel. getImage returns the current
 * image, which stays null when none was supplied and none was loaded. The constructors set the
 * image fields before init builds the three buttons.
 */
package de.rallavan.imagepicker;

import de.rallavan.pickerlayout.AbsoluteConstraints;
import de.rallavan.pickerlayout.AbsoluteLayout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.plaf.BorderUIResource;

public
class ImagePicker
extends JPanel
{
  private static final Font smallFont  = new Font("Dialog", Font.PLAIN, 10);
  private static final Font largeFont  = new Font("Dialog", Font.PLAIN, 12);
  private static final Insets insets   = new Insets(2, 2, 2, 2);

  /**
   * Set by a successful load and reset by Cancel.
   */
  private Image m_currentImage       = null;
  /**
   * The image Cancel restores. It is null when the picker was built without one.
   */
  private Image m_originalImage      = null;

  private JButton m_loadButton       = null;
  private JButton m_cancelButton     = null;
  private JButton m_okButton         = null;

  public
  ImagePicker()
  {
    init();
  }

  public
  ImagePicker( final Image image )
  {
    // A null image leaves both fields null, so getImage returns null until a file is loaded.
    if( image != null )
    {
      m_originalImage = image;
      m_currentImage = m_originalImage;
    }
    init();
  }

  /**
   * Returns whatever was last loaded or restored, even while the panel is still showing.
   */
  public
  Image getImage()
  {
    return m_currentImage;
  }


  private
  void init()
  {
    setLayout(new AbsoluteLayout());
    setMinimumSize(new Dimension(161, 100));
    setMaximumSize(getMinimumSize());
    setPreferredSize(getMinimumSize());
    setBorder(new BorderUIResource.EtchedBorderUIResource());


    // set up buttons
    final Dimension buttonSize = new Dimension( 60, 24 );

    m_loadButton = new JButton( "Load" );
    m_loadButton.setFont(largeFont);
    m_loadButton.setMargin(insets);
    m_loadButton.setMaximumSize(buttonSize);
    m_loadButton.setMinimumSize(buttonSize);
    m_loadButton.setPreferredSize(buttonSize);
    m_loadButton.setDefaultCapable(true);
    m_loadButton.setSelected(true);
    m_loadButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent evt) {
        onLoad(evt);
      }
    });
    // Load spans the full row width, above Ok and Cancel.
    add(m_loadButton, new AbsoluteConstraints(20, 40, 124, -1));

    m_okButton = new JButton( "Ok" );
    m_okButton.setFont(largeFont);
    m_okButton.setMargin(insets);
    m_okButton.setMaximumSize(buttonSize);
    m_okButton.setMinimumSize(buttonSize);
    m_okButton.setPreferredSize(buttonSize);
    m_okButton.setDefaultCapable(true);
    m_okButton.setSelected(true);
    m_okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent evt) {
        onOk(evt);
      }
    });
    add(m_okButton, new AbsoluteConstraints(20, 70, 57, -1));

    m_cancelButton = new JButton( "Cancel" );
    m_cancelButton.setFont(largeFont);
    m_cancelButton.setMargin(insets);
    m_cancelButton.setMaximumSize(buttonSize);
    m_cancelButton.setMinimumSize(buttonSize);
    m_cancelButton.setPreferredSize(buttonSize);
    m_cancelButton.setDefaultCapable(true);
    m_cancelButton.setSelected(true);
    m_cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent evt) {
        onCancel(evt);
      }
    });
    add(m_cancelButton, new AbsoluteConstraints(87, 70, 57, -1));
  }


  /**
   * Lets the user choose an image file, which becomes the current image. The panel stays visible
   * for Ok or Cancel. A cancelled chooser or a file ImageIO can't read keeps the current image.
   */
  private
  void onLoad( final ActionEvent evt )
  {
    final JFileChooser chooser = new JFileChooser();
    if( chooser.showOpenDialog( this ) != JFileChooser.APPROVE_OPTION )
    {
      return;
    }
    try
    {
      // ImageIO.read returns null when no installed reader handles the file, and the null check
      // catches that case. Read failures arrive as IOException instead.
      final Image image = ImageIO.read( chooser.getSelectedFile() );
      if( image != null )
      {
        m_currentImage = image;
      }
    }
    catch( final IOException e )
    {
      // Not a readable image: the current image stays.
    }
  }

  private
  void onCancel( final ActionEvent evt )
  {
    // Reverting also discards any image loaded since construction, which can mean returning to
    // null.
    m_currentImage = m_originalImage;
    setVisible(false);
  }


  private
  void onOk(final ActionEvent evt)
  {
    // Nothing is committed here because onLoad already stored the chosen image, so Ok only hides
    // the panel.
    setVisible(false);
  }
}
