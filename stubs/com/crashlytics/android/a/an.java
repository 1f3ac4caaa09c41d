// Stand-in for one of the predefined Answers event types (com.crashlytics.android.answers), which
// are not served; its callers only tell it apart by type.
package com.crashlytics.android.a;

public class an extends d_2 {
}
