// Stand-in for the voice-assistant SDK's account holder (one-word package "config").
package config;

public class AccountInfo {
}
