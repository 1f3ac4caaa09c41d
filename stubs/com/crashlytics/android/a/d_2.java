// Stand-in for AnswersEvent (com.crashlytics.android.answers), which is not served: the base type
// of the events Answers logs.
package com.crashlytics.android.a;

public abstract class d_2 {
}
