/*
 * A fixed-size panel for choosing an RGB color, with a non-editable text field whose background
 * shows the color, three 0–255 spinners for red, green and blue, and Ok and Cancel buttons.
 * Spinner changes only recolor that preview. Ok commits the spinner values to the current color
 * and Cancel restores the color the picker was built with, and both hide the panel. Every
 * constructor sets the original color and the button label or icon fields before calling init,
 * which builds the components from them. The button setters need those components, so they only
 * work after construction. Callers read the result through getColor.
 */
package de.rallavan.colorpicker;

import de.rallavan.pickerlayout.AbsoluteConstraints;
import de.rallavan.pickerlayout.AbsoluteLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.BorderUIResource;

public
class ColorPicker
extends JPanel
{
  /**
   * Shared by every instance: the small font goes to the text field and spinners, the large one to
   * both buttons.
   */
  private static final Font smallFont  = new Font("Dialog", Font.PLAIN, 10);
  private static final Font largeFont  = new Font("Dialog", Font.PLAIN, 12);
  private static final Insets insets   = new Insets(2, 2, 2, 2);

  private static final String okLabelDefault     = "Ok";
  private static final String cancelLabelDefault = "Cancel";
  /**
   * Applied as minimum, maximum and preferred size of both buttons.
   */
  private static final Dimension buttonSize      = new Dimension(60, 24);

  /**
   * The committed result returned by getColor. After construction only onOk and onCancel change
   * it, never the spinners.
   */
  private Color    m_currentColor    = null;
  /**
   * The color Cancel reverts to. It is white (255,255,255) whenever no non-null color was passed
   * in.
   */
  private Color    m_originalColor   = null;

  private JButton  m_okButton        = null;
  /**
   * Label and icon are both kept so init can choose between them. A non-null icon takes precedence
   * over the label.
   */
  private String   m_okLabel         = null;
  private String   m_okToolTip       = null;
  private Icon     m_okIcon          = null;

  private JButton  m_cancelButton    = null;
  private String   m_cancelLabel     = null;
  private String   m_cancelToolTip   = null;
  private Icon     m_cancelIcon      = null;

  /**
   * Each spinner holds an Integer in 0..255. Together they feed both the preview and the color
   * onOk builds.
   */
  private JSpinner m_red             = null;
  private JSpinner m_green           = null;
  private JSpinner m_blue            = null;
  /**
   * Used only as a color swatch through its background. It never holds text.
   */
  private JTextField m_text          = null;


  public
  ColorPicker()
  {
    // Current starts equal to original, so getColor returns white until Ok is pressed.
    m_originalColor = new Color( 255, 255, 255 );
    m_currentColor = m_originalColor;
    m_okLabel = okLabelDefault;
    m_cancelLabel = cancelLabelDefault;
    // init must come last because it reads the color and the label or icon fields set above.
    init();
  }


  public
  ColorPicker( final String okLabel, final String cancelLabel )
  {
    m_originalColor = new Color( 255, 255, 255 );
    m_currentColor = m_originalColor;
    m_okLabel = okLabel;
    m_cancelLabel = cancelLabel;
    init();
  }


  public
  ColorPicker( final Icon okIcon, final Icon cancelIcon )
  {
    m_originalColor = new Color( 255, 255, 255 );
    m_currentColor = m_originalColor;
    m_okIcon = okIcon;
    m_cancelIcon = cancelIcon;
    init();
  }


  public
  ColorPicker( final Color color )
  {
    // A null color falls back to white, because init reads the color's red, green and blue
    // components.
    if( color == null )
    {
      m_originalColor = new Color( 255, 255, 255 );
    }
    else {
      m_originalColor = color;
    }
    m_currentColor = m_originalColor;
    m_okLabel = okLabelDefault;
    m_cancelLabel = cancelLabelDefault;
    init();
  }


  public
  ColorPicker( final Color color, final String okLabel, final String cancelLabel )
  {
    if( color == null )
    {
      m_originalColor = new Color( 255, 255, 255 );
    }
    else {
      m_originalColor = color;
    }
    m_currentColor = m_originalColor;
    m_okLabel = okLabel;
    m_cancelLabel = cancelLabel;
    init();
  }


  public
  ColorPicker( final Color color, final Icon okIcon, final Icon cancelIcon )
  {
    if( color == null )
    {
      m_originalColor = new Color( 255, 255, 255 );
    }
    else {
      m_originalColor = color;
    }
    m_currentColor = m_originalColor;
    m_okIcon = okIcon;
    m_cancelIcon = cancelIcon;
    init();
  }


  /**
   * Returns the committed color, not what the spinners show. For example, spinners moved to
   * 255,0,0 followed by Cancel still return the original color.
   */
  public
  Color getColor()
  {
    return m_currentColor;
  }


  /**
   * Switches the Ok button to text only by clearing any icon. It relies on the button that init
   * created.
   */
  public
  void setButtonOkLabel( final String label )
  {
    m_okLabel = label;
    m_okIcon = null;
    m_okButton.setIcon( m_okIcon );
    m_okButton.setText( m_okLabel );
  }


  public
  void setButtonCancelLabel( final String label )
  {
    m_cancelLabel = label;
    m_cancelIcon = null;
    m_cancelButton.setIcon( m_cancelIcon );
    m_cancelButton.setText( m_cancelLabel );
  }


  /**
   * Always resets the stored label to the default "Ok". A null icon brings back that default text,
   * and a non-null icon blanks the text so only the icon shows.
   */
  public
  void setButtonOkIcon( final Icon icon )
  {
    m_okIcon = icon;
    m_okLabel = okLabelDefault;
    if( m_okIcon == null )
    {
      m_okButton.setText( m_okLabel );
      m_okButton.setIcon( m_okIcon );
    }
    else
    {
      m_okButton.setText( "" );
      m_okButton.setIcon( m_okIcon );
    }
  }


  /**
   * Follows the same rules as setButtonOkIcon, with "Cancel" as the default label.
   */
  public
  void setButtonCancelIcon( final Icon icon )
  {
    m_cancelIcon = icon;
    m_cancelLabel = cancelLabelDefault;
    if( m_cancelIcon == null )
    {
      m_cancelButton.setText( m_cancelLabel );
      m_cancelButton.setIcon( m_cancelIcon );
    }
    else
    {
      m_cancelButton.setText( "" );
      m_cancelButton.setIcon( m_cancelIcon );
    }
  }


  public
  void setButtonOkToolTip( final String toolTip )
  {
    m_okToolTip = toolTip;
    m_okButton.setToolTipText( m_okToolTip );
  }


  public
  void setButtonCancelToolTip( final String toolTip )
  {
    m_cancelToolTip = toolTip;
    m_cancelButton.setToolTipText( m_cancelToolTip );
  }


  /**
   * Sets both tooltips in one call. Passing null to JComponent.setToolTipText removes that
   * button's tooltip.
   */
  public
  void setButtonsToolTip( final String ok, final String cancel )
  {
    m_okToolTip = ok;
    m_cancelToolTip = cancel;
    m_okButton.setToolTipText( m_okToolTip );
    m_cancelButton.setToolTipText( m_cancelToolTip );
  }


  private
  void init()
  {
    setLayout(new AbsoluteLayout());
    // Minimum, maximum and preferred are all 161x100, so the panel keeps one size wherever a
    // layout honours these hints.
    setMinimumSize(new Dimension(161, 100));
    setMaximumSize(getMinimumSize());
    setPreferredSize(getMinimumSize());
    setBorder(new BorderUIResource.EtchedBorderUIResource());

    m_text = new JTextField("");
    m_text.setFont( smallFont );
    m_text.setEditable( false );
    m_text.setBackground( m_currentColor );
    add(m_text, new AbsoluteConstraints(20, 10, 124, -1));

    // All three spinners share one listener. Any change rebuilds the preview from all three
    // current values.
    final ChangeListener listener = new ChangeListener() {
      public
      void stateChanged( final ChangeEvent evt ) {
        onChangeColor(evt);
      }
    };

    // Each model starts at the matching component of the current color, bounded to 0..255 with
    // step 1. For example, a color of (200,100,50) gives spinners showing 200, 100 and 50.
    final SpinnerNumberModel spinnerRedModel = new SpinnerNumberModel(m_currentColor.getRed(), 0, 255, 1);
    m_red = new JSpinner(spinnerRedModel);
    m_red.setFont(smallFont);
    m_red.addChangeListener( listener );
    add(m_red, new AbsoluteConstraints(20, 40, 37, -1));

    final SpinnerNumberModel spinnerGreenModel = new SpinnerNumberModel(m_currentColor.getGreen(), 0, 255, 1);
    m_green = new JSpinner(spinnerGreenModel);
    m_green.setFont(smallFont);
    m_green.addChangeListener( listener );
    add(m_green, new AbsoluteConstraints(63, 40, 37, -1));

    final SpinnerNumberModel spinnerBlueModel = new SpinnerNumberModel(m_currentColor.getBlue(), 0, 255, 1);
    m_blue = new JSpinner(spinnerBlueModel);
    m_blue.setFont(smallFont);
    m_blue.addChangeListener( listener );
    add(m_blue, new AbsoluteConstraints(106, 40, 37, -1));

    m_okButton = new JButton();
    // The button shows text only when no icon was given.
    if( m_okIcon == null ) { m_okButton.setText( m_okLabel ); }
    else { m_okButton.setIcon( m_okIcon ); }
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

    m_cancelButton = new JButton();
    if( m_cancelIcon == null ) { m_cancelButton.setText( m_cancelLabel ); }
    else { m_cancelButton.setIcon( m_cancelIcon ); }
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


  private
  void onCancel( final ActionEvent evt )
  {
    // Spinner edits are discarded by reverting to the original color, and then the panel hides.
    m_currentColor = m_originalColor;
    setVisible(false);
  }


  private
  void onOk(final ActionEvent evt)
  {
    // The values are Integer because the models were built from int arguments. The models' 0..255
    // bounds keep them inside the range Color accepts.
    m_currentColor = new Color( (Integer) m_red.getValue(), (Integer) m_green.getValue(), (Integer) m_blue.getValue() );
    setVisible(false);
  }


  private
  void onChangeColor( final ChangeEvent evt )
  {
    final int red = (Integer) m_red.getValue();
    final int green = (Integer) m_green.getValue();
    final int blue = (Integer) m_blue.getValue();
    // Only the preview changes here. m_currentColor waits for Ok.
    m_text.setBackground( new Color( red, green, blue ) );
  }
}
