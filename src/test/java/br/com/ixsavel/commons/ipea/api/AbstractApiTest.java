/*
 * Runs each test against a JDK HttpServer started on a free local port. The server records the URI
 * and Accept header of the last request and answers with whatever status and JSON body the test
 * has set. BolsasApi points an AbstractApi at that server, so the tests can check what the client
 * sent and what it made of the reply. They cover path segments, query encoding, JSON mapping,
 * error status and empty bodies.
 */
package br.com.ixsavel.commons.ipea.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.HttpClientErrorException;

import com.sun.net.httpserver.HttpServer;

import br.com.ixsavel.commons.ipea.dto.base.ItemDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.EscolaridadeBolsistaDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.GridBolsistaDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.base.BolsistaIdDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.base.DiretoriaDTO;

class AbstractApiTest {

    /**
     * As the path assertions show, callApi requests go to dominioApi plus contextoApi plus the
     * given path and segments.
     */
    static class BolsasApi extends AbstractApi {
        BolsasApi(int port) {
            dominioApi = "http://127.0.0.1:" + port;
            contextoApi = "/api/bolsas";
        }
    }

    private HttpServer server;
    private BolsasApi api;
    /**
     * The handler reads this on every request, so a test may change it between calls, as the 404
     * test does.
     */
    private int status = 200;
    /**
     * Null makes the server send no body at all.
     */
    private String body;
    /**
     * The handler overwrites this and accept on each request; tests read them after callApi
     * returns.
     */
    private URI requestUri;
    private String accept;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the client is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestUri = exchange.getRequestURI();
            accept = exchange.getRequestHeaders().getFirst("Accept");
            byte[] bytes = body == null ? new byte[0] : body.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // A length of -1 means no body, so an empty reply is not sent as a chunked stream. The
            // write that follows then writes zero bytes.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        api = new BolsasApi(server.getAddress().getPort());
    }

    @AfterEach
    void stopServer() {
        // A delay of zero frees the port at once before the next test starts its own server.
        server.stop(0);
    }

    @Test
    void callSendsPathsAndQuerysOnceEncodedAndReadsTheGrid() {
        body = "[{\"bolsistaIdDTO\":{\"idUsuario\":1,\"idSelecao\":2,\"numeroBolsa\":3},\"cpf\":\"01234567890\","
                + "\"nome\":\"João\",\"vinculo\":{\"id\":10,\"descricao\":\"Bolsista\"},"
                + "\"unidadeExercicio\":{\"id\":5,\"descricao\":\"Estudos\",\"sigla\":\"DIEST\"},"
                + "\"situacao\":{\"id\":1,\"descricao\":\"Ativo\"}},{\"nome\":\"Maria\"}]";

        // The segments and query values hold a space, non-ASCII letters, '&' and '=' so that
        // faulty encoding would show.
        GridBolsistaDTO[] grid = api.callApi("/bolsistas", HttpMethod.GET, GridBolsistaDTO[].class,
                List.of("12 3", "ação"), Map.of("nome", "João da Silva", "filtro", "a&b=c"));

        DiretoriaDTO diretoria = new DiretoriaDTO("DIEST");
        diretoria.setId(5L);
        diretoria.setDescricao("Estudos");
        assertEquals(GridBolsistaDTO.builder().bolsistaIdDTO(new BolsistaIdDTO(1L, 2L, 3)).cpf("01234567890")
                .nome("João").vinculo(new ItemDTO(10L, "Bolsista")).unidadeExercicio(diretoria)
                .situacao(new ItemDTO(1L, "Ativo")).build(), grid[0]);
        // Properties missing from the second object stay null in the mapped DTO.
        assertEquals(GridBolsistaDTO.builder().nome("Maria").build(), grid[1]);

        // getPath decodes once. A doubly encoded "12 3" would arrive as 12%25203 and decode to
        // 12%203, failing this match.
        assertEquals("/api/bolsas/bolsistas/12 3/ação", requestUri.getPath());
        Map<String, String> query = new HashMap<>();
        // The raw query is split before decoding, so an encoded "a&b=c" (a%26b%3Dc) stays one
        // pair. The limit of 2 keeps any later '=' in the value.
        for (String pair : requestUri.getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], UTF_8), URLDecoder.decode(parts[1], UTF_8));
        }
        assertEquals(Map.of("nome", "João da Silva", "filtro", "a&b=c"), query);
        assertEquals("application/json", accept);
    }

    @Test
    void shorterOverloadCallsWithPathsOnly() {
        body = "{\"nivel\":\"Mestrado\",\"curso\":\"Economia\",\"status\":\"Concluído\","
                + "\"dataConclucao\":\"2020-12-01\"}";

        EscolaridadeBolsistaDTO escolaridade = api.callApi("/escolaridade", HttpMethod.GET,
                EscolaridadeBolsistaDTO.class, List.of("7"));

        assertEquals(new EscolaridadeBolsistaDTO("Mestrado", "Economia", null, "Concluído", "2020-12-01"),
                escolaridade);
        assertEquals("/api/bolsas/escolaridade/7", requestUri.getPath());
        // With no query map passed, no '?' part is sent at all.
        assertNull(requestUri.getRawQuery());
    }

    @Test
    void notFoundThrowsAndEmptyBodyReturnsNull() {
        status = 404;
        // A 404 surfaces as an exception rather than a null result.
        assertThrows(HttpClientErrorException.class,
                () -> api.callApi("/bolsistas", HttpMethod.GET, GridBolsistaDTO[].class));

        status = 200;
        // Status must be reset here. With body null, the server sends 200 with no content and
        // callApi yields null.
        assertNull(api.callApi("/bolsistas", HttpMethod.GET, GridBolsistaDTO[].class));
    }
}
