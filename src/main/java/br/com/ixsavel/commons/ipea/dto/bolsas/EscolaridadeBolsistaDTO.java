/*
 * Holds one schooling entry as five text fields. Lombok generates accessors, equals/hashCode, a
 * builder and both constructors.
 */
package br.com.ixsavel.commons.ipea.dto.bolsas;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EscolaridadeBolsistaDTO {
    private String nivel;
    private String curso;
    private String instituicao;
    private String status;
    private String dataConclucao;
}
