// Stand-in for a second service type loaded through ServiceLoader.
package contracts;

public interface ProviderContract {
}
