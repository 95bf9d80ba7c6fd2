// Stands in for the map SDK's custom-root-CA transport (com.didi.map.certificateencryption.RootCATransporter),
// named by the sug RPC services. The stand-in carries no certificates of its own: the RPC stand-in
// sends those services' calls through its okhttp client with the platform's default trust.
package com.didi.map.certificateencryption;

public class RootCATransporter {
}
