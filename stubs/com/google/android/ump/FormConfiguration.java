// Stand-in for the consent SDK's form configuration: its presence means a form is available.
package com.google.android.ump;

public final class FormConfiguration {
}
