// Stand-in for the consent SDK's form configuration: its presence means a form is available.
package s3;

public final class j_2 {
}
