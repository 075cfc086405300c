package de.rallavan.pickerlayout;

/**
 * Position and size of one part in an AbsoluteLayout. A width or height of -1 means the part's
 * preferred size.
 */
public
class AbsoluteConstraints
extends org.netbeans.lib.awtextra.AbsoluteConstraints
{
  public
  AbsoluteConstraints( final int x, final int y, final int width, final int height )
  {
    super( x, y, width, height );
  }
}
