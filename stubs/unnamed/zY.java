// Stand-in for the ad overlay's callback type (obfuscated ad SDK code, served by no registry): the
// call an overlay makes on it.
package unnamed;

public interface zY {
    void c();
}
