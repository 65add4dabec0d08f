/*
 * Builds the stream API from NetworkModule's Retrofit, fetches user u1 from the test server by
 * full url, and expects the raw JSON body as a string that contains "Night Owl".
 */
package com.renvovik.stream.feature.stream;

import static org.junit.Assert.assertTrue;

import com.renvovik.stream.AppTest;
import com.renvovik.stream.application.NetworkModule;

import java.io.IOException;

import org.junit.Test;

public class StreamAPITest extends AppTest {

    @Test
    public void getUsersHandsBackTheBodyAsText() throws IOException {
        NetworkModule network = new NetworkModule();
        String body = network.provideStreamAPI(network.provideRetrofit()).getUsers(api.url() + "users/u1").execute().body();
        assertTrue(body, body.startsWith("{") && body.contains("\"Night Owl\""));
    }
}
