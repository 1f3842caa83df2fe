// Stand-in for the default implementation of the ServiceLoader type ProviderContract.
package providers;

import contracts.ProviderContract;

public class DefaultProvider implements ProviderContract {
}
