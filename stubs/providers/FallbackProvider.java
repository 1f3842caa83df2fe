// Stand-in for the fallback implementation of the ServiceLoader type ProviderSpec.
package providers;

import common.ProviderSpec;

public class FallbackProvider implements ProviderSpec {
}
