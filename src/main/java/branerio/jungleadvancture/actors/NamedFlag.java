package branerio.jungleadvancture.actors;

/**
 * One line of a helper's dialogue: its text, and whether the hero speaks it.
 */
public class NamedFlag
{
    public boolean heroSpeaks;
    public String text;


    public NamedFlag( boolean heroSpeaks, String text )
    {
        this.heroSpeaks = heroSpeaks;
        this.text = text;
    }

}
