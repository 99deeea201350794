/*
 * Checks that the bolsas DTOs compare by value. An equal copy must also hash alike so it finds the
 * same set and map entries. Changing any one field, or an id set through a setter, must break
 * equality.
 */
package br.com.ixsavel.commons.ipea.dto.bolsas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import br.com.ixsavel.commons.ipea.dto.bolsas.base.BolsistaIdDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.base.DiretoriaDTO;

class DtoEqualityTest {

    @Test
    void bolsistaIdMatchesOnAllThreeFieldsIncludingNull() {
        BolsistaIdDTO id = new BolsistaIdDTO(1L, null, 7);
        BolsistaIdDTO same = new BolsistaIdDTO(1L, null, 7);
        assertEquals(id, same);

        // Looking up a different but equal instance proves hashCode agrees with equals, null field
        // included.
        Set<BolsistaIdDTO> set = new HashSet<>(Set.of(id));
        assertTrue(set.contains(same));
        Map<BolsistaIdDTO, String> map = new HashMap<>(Map.of(id, "bolsista"));
        assertEquals("bolsista", map.get(same));

        // Each of these differs from id in exactly one of the three fields.
        assertNotEquals(id, new BolsistaIdDTO(2L, null, 7));
        assertNotEquals(id, new BolsistaIdDTO(1L, 3L, 7));
        assertNotEquals(id, new BolsistaIdDTO(1L, null, 8));
    }

    @Test
    void diretoriaComparesItsItemFieldsBesideSigla() {
        DiretoriaDTO diretoria = new DiretoriaDTO("DIEST");
        diretoria.setId(1L);
        DiretoriaDTO other = new DiretoriaDTO("DIEST");
        other.setId(1L);
        assertEquals(diretoria, other);
        // Only the id set through setId differs now, so equals must compare more than the sigla.
        other.setId(2L);
        assertNotEquals(diretoria, other);
    }
}
