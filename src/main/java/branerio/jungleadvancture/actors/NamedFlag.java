package branerio.jungleadvancture.actors;

/**
 * Mutable pair of a name and an on/off state.
 */
public class NamedFlag
{
    public boolean enabled;
    public String name;


    public NamedFlag( boolean enabled, String name )
    {
        this.enabled = enabled;
        this.name = name;
    }

}
