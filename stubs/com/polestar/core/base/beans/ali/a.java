// Stand-in for the maker's SDK (not served): the Alipay account a login answered.
package com.polestar.core.base.beans.ali;

public class a {
}
