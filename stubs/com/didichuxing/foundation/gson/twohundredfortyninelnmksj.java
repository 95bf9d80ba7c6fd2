// Stands in for the maker's gson bridge (com.didichuxing.foundation.gson.twohundredfortyninelnmksj):
// the JSON body serializer under the name the sug services use.
package com.didichuxing.foundation.gson;

public class twohundredfortyninelnmksj extends GsonSerializer<Object> {
}
