/*
 * Sends JSON HTTP requests for subclasses and returns the response body as the requested type. The
 * URL joins dominioApi, contextoApi and the endpoint, then adds path segments and query
 * parameters. The three shorter overloads pass empty lists or maps to the full method. Subclasses
 * must set both fields before calling, or String.format writes "null" into the URL.
 */
package br.com.ixsavel.commons.ipea.api;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

public abstract class AbstractApi {

    /**
     * One RestTemplate per instance, reused by every call.
     */
    private final RestTemplate restTemplate = new RestTemplate();
    protected String dominioApi;
    protected String contextoApi;

    protected <T> T callApi(String endpoint, HttpMethod method, Class<T> output, List<String> paths, Map<String, String> querys) {

        // No separator is added, so the parts must carry their own slashes.
        String url = String.format("%s%s%s", dominioApi, contextoApi, endpoint);

        HttpHeaders headers = new HttpHeaders() {{
            setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
        }};

        HttpEntity<String> entity = new HttpEntity<>(headers);

        // Configurando os parâmetros de path
        UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromUriString(url);
        // Each element becomes its own segment: ["12","ativo"] appends /12/ativo.
        paths.forEach(uriComponentsBuilder::pathSegment);

        // Configurando os parâmetros de query
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();

        querys.forEach(params::add);
        uriComponentsBuilder.queryParams(params);

        // encode() escapes the assembled URI before exchange.
        return restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), method, entity, output).getBody();
    }

    protected <T> T callApi(String endpoint, HttpMethod method, Class<T> output, List<String> paths) {
        return callApi(endpoint, method, output, paths, Collections.emptyMap());
    }

    protected <T> T callApi(String endpoint, HttpMethod method, Class<T> output, Map<String, String> querys) {
        return callApi(endpoint, method, output, Collections.emptyList(), querys);
    }

    protected <T> T callApi(String endpoint, HttpMethod method, Class<T> output) {
        return callApi(endpoint, method, output, Collections.emptyList(), Collections.emptyMap());
    }
}
