// A stand-in for the Meta Audience Network SDK interface of this name: only the members the app calls.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
