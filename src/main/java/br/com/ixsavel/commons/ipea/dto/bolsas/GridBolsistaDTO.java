/*
 * Holds one grid row: an id object, CPF and name as text, and bond, work unit and status as nested
 * objects. Lombok supplies accessors, equals/hashCode, builder and constructors.
 */
package br.com.ixsavel.commons.ipea.dto.bolsas;

import br.com.ixsavel.commons.ipea.dto.base.ItemDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.base.BolsistaIdDTO;
import br.com.ixsavel.commons.ipea.dto.bolsas.base.DiretoriaDTO;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GridBolsistaDTO {
    private BolsistaIdDTO bolsistaIdDTO;
    private String cpf;
    private String nome;
    private ItemDTO vinculo;
    private DiretoriaDTO unidadeExercicio;
    private ItemDTO situacao;
}
