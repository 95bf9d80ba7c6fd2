// Stand-in for the speech SDK's start-up parameters (one-word package "voice").
package voice;

public class StartupParams {
    public String paramType;
    public String clientType;
    public String appVersion;
}
