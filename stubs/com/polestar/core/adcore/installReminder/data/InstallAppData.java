// Stand-in for the maker's SDK install reminder (not served): an app downloaded through an ad, kept until
// it is installed (the app only caches it).
package com.polestar.core.adcore.installReminder.data;

public class InstallAppData {
}
