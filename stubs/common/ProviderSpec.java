// Stand-in for a service type loaded through ServiceLoader.
package common;

public interface ProviderSpec {
}
