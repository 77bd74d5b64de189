package branerio.jungleadvancture.actors;

/**
 * Holds icon, title and body text; onShow and onHide are empty hooks for subclasses.
 */
public class MessageInfo
{
    public String icon, title, body;
    public String question, firstChoice, secondChoice;

    public void onHide()
    {
        // Override this function in descendent class to
        // perform some custom add-on actions
    }


    public void onShow()
    {
        // Override this function in descendent class to
        // perform some custom add-on actions
    }


    public void onFirstChoice()
    {
    }


    public void onSecondChoice()
    {
    }

}
