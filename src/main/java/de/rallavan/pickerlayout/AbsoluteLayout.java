package de.rallavan.pickerlayout;

/**
 * The layout the pickers place their parts with: NetBeans' AbsoluteLayout from Maven Central,
 * under the name the pickers import.
 */
public
class AbsoluteLayout
extends org.netbeans.lib.awtextra.AbsoluteLayout
{
  public
  AbsoluteLayout()
  {
    super();
  }
}
