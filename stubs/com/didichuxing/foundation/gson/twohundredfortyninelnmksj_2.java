// Stands in for the maker's gson bridge (com.didichuxing.foundation.gson.twohundredfortyninelnmksj_2):
// the JSON body serializer under the name the verify service uses, like twohundredfortyninelnmksj.
package com.didichuxing.foundation.gson;

public class twohundredfortyninelnmksj_2 extends twohundredfortyninelnmksj {
}
