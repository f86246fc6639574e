// Stand-in for the maker's SDK web pages (not served): the SDK's second web page style, here the same
// plain WebView page.
package com.polestar.core.adcore.web;

public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
