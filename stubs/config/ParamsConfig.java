// Stand-in for the voice-assistant SDK's parameter holder (one-word package "config").
package config;

public class ParamsConfig {
}
